/*
 * Collects station fields and creates Station objects. Name and stream address are fixed in the
 * constructor; the other fields are optional setters that return the builder for chaining. Text
 * fields default to "-", quality to MEDIUM and the image address to null. Setters store whatever
 * they get, including null, which replaces the default.
 */
package com.zalronia.dev.minne.model;

public class StationBuilder {
    public StationBuilder(String name, String url)
    {
        language = "-";
        genre = "-";
        region = "-";
        description = "-";
        quality = Quality.MEDIUM;
        this.url = url;
        this.name = name;
    }

    public StationBuilder setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
        return this;
    }

    public StationBuilder setLanguage(String language)
    {
        this.language = language;
        return this;
    }

    public StationBuilder setGenre(String genre)
    {
        this.genre = genre;
        return this;
    }

    public StationBuilder setQuality(Quality quality)
    {
        this.quality = quality;
        return this;
    }

    public StationBuilder setRegion(String region)
    {
        this.region = region;
        return this;
    }

    public StationBuilder setDescription(String description)
    {
        this.description = description;
        return this;
    }

    /**
     * Each call creates a new Station that copies the current values, so one builder can produce
     * several stations.
     */
    public Station build()
    {
        return new Station(this);
    }

    String imageUrl;
    String language;
    String genre;
    String region;
    String description;
    final String url;
    final String name;
    Quality quality;
}
