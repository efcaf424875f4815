/*
 * Immutable station record that only StationBuilder creates, copying the builder's fields once in
 * the constructor. Identity rests on the stream address alone, because equals and hashCode ignore
 * every other field. Serialization goes through StationProxy: writeReplace substitutes the proxy
 * on output, and the proxy's readResolve rebuilds the Station on input.
 */
package com.zalronia.dev.minne.model;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class Station implements Serializable {
    final String name;
    final String streamUrl;
    final String imageUrl;
    final String language;
    final String genre;
    final Quality quality;
    final String region;
    final String description;

    Station(StationBuilder builder)
    {
        name = builder.name;
        language = builder.language;
        genre = builder.genre;
        quality = builder.quality;
        streamUrl = builder.url;
        imageUrl = builder.imageUrl;
        region = builder.region;
        description = builder.description;
    }

    public String getName()
    {
        return name;
    }

    public String getStreamUrl()
    {
        return streamUrl;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getGenre()
    {
        return genre;
    }

    public Quality getQuality()
    {
        return quality;
    }

    public String getRegion()
    {
        return region;
    }

    public String getDescription()
    {
        return description;
    }

    /**
     * Two stations with the same stream address are equal even when their names or descriptions
     * differ, so a HashSet keeps only one of them.
     */
    public boolean equals(Object o)
    {
        if(o == this)
            return true;
        if(!(o instanceof Station))
            return false;
        Station other = (Station)o;
        return streamUrl.equals(other.streamUrl);
    }

    public int hashCode()
    {
        return streamUrl.hashCode();
    }

    private Object writeReplace()
    {
        return new StationProxy(this);
    }

    /**
     * Rejects a Station read directly from a stream, so every deserialized station has to come
     * through StationProxy and its builder.
     */
    private void readObject(ObjectInputStream stream)
        throws InvalidObjectException
    {
        throw new InvalidObjectException("Proxy required.");
    }
}
