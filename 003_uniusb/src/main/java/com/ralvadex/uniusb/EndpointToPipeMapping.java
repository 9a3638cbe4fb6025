/*
 * Maps a device's endpoint addresses to pipe numbers; getPipe throws a NullPointerException for an
 * endpoint that was never added.
 */
package com.ralvadex.uniusb;

import java.util.HashMap;

public class EndpointToPipeMapping {
    public EndpointToPipeMapping() {}
    
    public void addMapping(int pipe, short endpoint) {
        mappings.put(new Integer(endpoint), new Integer(pipe));
    }
    
    public int getPipe(short endpoint) {
        return ((Integer)mappings.get(new Integer(endpoint))).intValue();
    }
    
    private HashMap mappings = new HashMap();
}
