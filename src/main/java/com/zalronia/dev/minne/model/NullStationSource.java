/*
 * StationSource that never yields stations: fetch ignores its URI and returns null, not an empty
 * list.
 */
package com.zalronia.dev.minne.model;

import java.net.URI;
import java.util.List;

public class NullStationSource implements StationSource {
	
    public NullStationSource()
    {
    }

    public List fetch(URI uri)
    {
        return null;
    }

}
