package com.jh.config;

/**
 * One platform of a zone: the platform id and its ids, such as "appid,pid".
 */
public class DAUAdPlatDistribConfig {
    public int platId;
    public String adIdVals;
}
