package com.garderio.beiguagua.util;

/**
 * Called when a countdown reaches zero.
 */
public interface FinshListener {
    /**
     * Also called straight from start() when the moment has passed.
     */
    void finsh();
}
