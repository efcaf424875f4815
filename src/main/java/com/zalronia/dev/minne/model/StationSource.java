/*
 * Contract for anything that produces a station list from a URI.
 */
package com.zalronia.dev.minne.model;

import java.net.URI;
import java.util.List;

public interface StationSource {
	public List fetch(URI uri);
}
