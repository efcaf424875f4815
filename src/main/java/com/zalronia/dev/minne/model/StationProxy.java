/*
 * Serialized form of Station: copies the station's fields as plain strings, storing quality by its
 * label. readResolve rebuilds a Station through StationBuilder, so the reader gets an ordinary
 * Station.
 */
package com.zalronia.dev.minne.model;

import java.io.Serializable;

class StationProxy implements Serializable {


    private static final long serialVersionUID = 276768243435655285L;
    private final String streamUrl;
    private final String name;
    private final String imageUrl;
    private final String language;
    private final String genre;
    private final String quality;
    private final String region;
    private final String description;

    StationProxy(Station station)
    {
        streamUrl = station.streamUrl;
        name = station.name;
        imageUrl = station.imageUrl;
        language = station.language;
        genre = station.genre;
        quality = station.quality.getLabel();
        region = station.region;
        description = station.description;
    }

    /**
     * Quality round-trips through its label: MEDIUM is stored as "Medium" and restored as MEDIUM,
     * while an unrecognised label comes back as UNKOWN.
     */
    private Object readResolve()
    {
        return (new StationBuilder(name, streamUrl)).setGenre(genre).setLanguage(language).setQuality(Quality.fromLabel(quality)).setRegion(region).setImageUrl(imageUrl).setDescription(description).build();
    }
}
