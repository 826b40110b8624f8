package com.jh.config;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad zone: its id, its type (a registry key such as "inters") and its platforms in order.
 */
public class DAUAdzBaseConfig {
    public String adzId;
    public String adzType;
    public List<DAUAdPlatDistribConfig> adPlatDistribConfigs = new ArrayList<DAUAdPlatDistribConfig>();
}
