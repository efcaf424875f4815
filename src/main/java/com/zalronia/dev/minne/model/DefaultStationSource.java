/*
 * Supplies a built-in list of ten stations instead of reading from the network, and a flag set at
 * construction picks one of two catalogues. Both catalogues hold the same names, stream addresses,
 * images, links, regions and genres; only the descriptions differ, one set in English and one
 * written as Unicode escapes. Each catalogue is kept as parallel arrays indexed by station
 * position, and a loop turns each index into a Station through StationBuilder. Every call builds a
 * fresh list of new Station objects, so a caller can change the result without affecting later
 * calls.
 */
package com.zalronia.dev.minne.model;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class DefaultStationSource implements StationSource {
	/**
	 * Fixed at construction; decides which description set every fetch call returns.
	 */
	private boolean chinese;

	public DefaultStationSource(boolean chinese) {
		this.chinese = chinese;
	}

	@Override
	public List fetch(URI uri) {
			// Picks the catalogue on each call from the flag; either branch returns a new
			// ten-element list.
			return chinese ? chineseStations(uri) : defaultStations(uri);
	}

	private List defaultStations(URI uri) {
		List stations = new ArrayList();
		// The arrays below are parallel: entry i of each one describes the same station, so they
		// must keep the same length and order. The loop bound comes from names alone, so a shorter
		// array makes the loop throw ArrayIndexOutOfBoundsException, and the extra entries of a
		// longer array are ignored.
		String[] names = new String[] { "Ancient FM", "CEU Medieval", "Concertzender", "Calmradio Gregorian",
				"Calmradio Lute", "Radio Legende", "Radio Aena", "Radio Monacensis", "Esoterica FM", "Calmradio Harp" };
		String[] urls = new String[] { "http://www.simplexstream.com:8058", "http://37.221.209.189:9920",
				"http://streams.greenhost.nl:8080/gregoriaans", "http://calm1.calmradio.com:10700",
				"http://calm11.calmradio.com:12746", "http://87.106.65.11:7000",
				"http://85.214.100.217:8055/dslTest", "http://stream.laut.fm/monacensis",
				"http://50.30.46.215:8040", "http://calm1.calmradio.com:10600" };
		String[] images = new String[] { "http://media.example/minne/stations/sta_ancientfm.png",
				"http://media.example/minne/stations/sta_ceu.png",
				"http://media.example/minne/stations/sta_concertzender.png",
				"http://media.example/minne/stations/sta_calmgregorian.png",
				"http://media.example/minne/stations/sta_calmlute.png",
				"http://media.example/minne/stations/sta_legende.png",
				"http://media.example/minne/stations/sta_aena.png",
				"http://media.example/minne/stations/sta_monacensis.png",
				"http://media.example/minne/stations/sta_esoterica.png",
				"http://media.example/minne/stations/sta_calmharp.png" };
		String[] links = new String[] { "http://www.ancientfm.com/", "http://www.medievalstudies.ceu.hu/radio",
				"http://www.concertzender.nl/", "https://calmradio.com/", "https://calmradio.com/",
				"http://www.radio-legende.de/", "http://www.radio-aena.de", "http://www.radio-monacensis.de/",
				"http://www.esoterica.fm/", "https://calmradio.com/" };
		String[] regions = new String[] { "CA", "HU", "NL", "CA", "CA", "DE", "DE", "DE", "BR", "CA" };
		String[] genres = new String[] { "Medieval", "Medieval", "Chants", "Chants", "Classical", "Medieval",
				"Folk", "Folk", "New World", "Classical" };
		String[] highlights = new String[] {
				"Medieval and renaissance",
				"Medieval music and discussion",
				"Chants from the middle ages and renaissance",
				"Gregorian music from benedictine monks",
				"Lute music from the medieval era to the baroque",
				"Middle ages, fantasy and more",
				"Middle ages, fantasy and folk",
				"Folk and middle ages",
				"Vocal music from the middle ages and classical music",
				"Harp music from the renaissance (also baroque and celt)" };

		// Name and stream address go to the constructor and the rest go through setters. Quality
		// is never set here, so it stays at the builder default MEDIUM. The links entry is passed
		// to setLanguage, and that value is what StationAdapter shows in its detail line.
		for (int i = 0; i < names.length; i++) {
			stations
					.add(new StationBuilder(names[i], urls[i]).setGenre(genres[i]).setImageUrl(images[i])
							.setRegion(regions[i]).setLanguage(links[i]).setDescription(highlights[i]).build());
		}

		return stations;
	}

	/**
	 * Matches defaultStations entry for entry, and only the highlights array differs, so keep both
	 * copies in step when a station is added, removed or reordered.
	 */
	private List chineseStations(URI uri) {
		List stations = new ArrayList();
		String[] names = new String[] { "Ancient FM", "CEU Medieval", "Concertzender", "Calmradio Gregorian",
				"Calmradio Lute", "Radio Legende", "Radio Aena", "Radio Monacensis", "Esoterica FM", "Calmradio Harp" };
		String[] urls = new String[] { "http://www.simplexstream.com:8058", "http://37.221.209.189:9920",
				"http://streams.greenhost.nl:8080/gregoriaans", "http://calm1.calmradio.com:10700",
				"http://calm11.calmradio.com:12746", "http://87.106.65.11:7000",
				"http://85.214.100.217:8055/dslTest", "http://stream.laut.fm/monacensis",
				"http://50.30.46.215:8040", "http://calm1.calmradio.com:10600" };
		String[] images = new String[] { "http://media.example/minne/stations/sta_ancientfm.png",
				"http://media.example/minne/stations/sta_ceu.png",
				"http://media.example/minne/stations/sta_concertzender.png",
				"http://media.example/minne/stations/sta_calmgregorian.png",
				"http://media.example/minne/stations/sta_calmlute.png",
				"http://media.example/minne/stations/sta_legende.png",
				"http://media.example/minne/stations/sta_aena.png",
				"http://media.example/minne/stations/sta_monacensis.png",
				"http://media.example/minne/stations/sta_esoterica.png",
				"http://media.example/minne/stations/sta_calmharp.png" };
		String[] links = new String[] { "http://www.ancientfm.com/", "http://www.medievalstudies.ceu.hu/radio",
				"http://www.concertzender.nl/", "https://calmradio.com/", "https://calmradio.com/",
				"http://www.radio-legende.de/", "http://www.radio-aena.de", "http://www.radio-monacensis.de/",
				"http://www.esoterica.fm/", "https://calmradio.com/" };
		String[] regions = new String[] { "CA", "HU", "NL", "CA", "CA", "DE", "DE", "DE", "BR", "CA" };
		String[] genres = new String[] { "Medieval", "Medieval", "Chants", "Chants", "Classical", "Medieval",
				"Folk", "Folk", "New World", "Classical" };
		// Descriptions written as Unicode escapes, one per station in the order of names; the same
		// length rule as for the other arrays applies.
		String[] highlights = new String[] {
				"\u4e2d\u4e16\u7eaa\u548c\u6587\u827a\u590d\u5174\u65f6\u671f",
				"\u4e2d\u4e16\u7eaa",
				"\u548f\u4ece\u4e2d\u4e16\u7eaa\u548c\u6587\u827a\u590d\u5174\u65f6\u671f",
				"\u548f\u4ece\u4e2d\u4e16\u7eaa\u7684\u50e7\u4fa3",
				"\u7435\u7436\u4e50\u4ece\u4e2d\u4e16\u7eaa\u548c\u5df4\u6d1b\u514b",
				"\u4e2d\u4e16\u7eaa\u5947\u5e7b\u7684\u97f3\u4e50",
				"\u4e2d\u4e16\u7eaa\uff0c\u5e7b\u60f3\u548c\u6c11\u4fd7",
				"\u4e2d\u4e16\u7eaa\u548c\u6c11\u95f4\u97f3\u4e50",
				"\u4e2d\u4e16\u7eaa\u97f3\u4e50\u548c\u53e4\u5178\u97f3\u4e50",
				"\u7ad6\u7434\u97f3\u4e50\u4ece\u4e2d\u4e16\u7eaa\u548c\u6587\u827a\u590d\u5174\u65f6\u671f, \u51ef\u5c14\u7279\u97f3\u4e50\u4e86" };

		// Built the same way as in defaultStations, so each of these stations differs from its
		// default counterpart only in its description and still equals it, because equality
		// compares stream addresses.
		for (int i = 0; i < names.length; i++) {
			stations
					.add(new StationBuilder(names[i], urls[i]).setGenre(genres[i]).setImageUrl(images[i])
							.setRegion(regions[i]).setLanguage(links[i]).setDescription(highlights[i]).build());
		}

		return stations;
	}
}
