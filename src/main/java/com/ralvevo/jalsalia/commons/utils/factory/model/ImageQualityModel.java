package com.ralvevo.jalsalia.commons.utils.factory.model;

/**
 * Image quality per network (wifi, 3G/2G, 4G), as the config sends it.
 */
public class ImageQualityModel {

    private Quality wifi;
    private Quality g3g2;
    private Quality g4;

    public Quality getWifi() {
        return wifi;
    }

    public Quality getG3g2() {
        return g3g2;
    }

    public Quality getG4() {
        return g4;
    }

    public static class Quality {
        private int h;

        public int getH() {
            return h;
        }
    }
}
