package com.ralvadex.uniusb;

import java.util.HashMap;

//Needed for Win/raw USB in Java; provides Win  pipe #'s given dev ID & endpoint #
public class UniUSBPipeManager {

    private static HashMap mappings = new HashMap();
    
    static public void addDeviceMapping(long devID, EndpointToPipeMapping mapping) {
        
        mappings.put(new Long(devID), mapping);

    }
    
    static public int getPipe(long devID, short endpoint) {
        
        // Throws NullPointerException when devID has no mapping; the UniWinUSB callers catch it
        // and return -1 or do nothing.
        return ((EndpointToPipeMapping)mappings.get(new Long(devID))).getPipe(endpoint);

    }
    
    static public void removeDeviceMapping(long devID) {
        
        mappings.remove(new Long(devID));

    }

}
