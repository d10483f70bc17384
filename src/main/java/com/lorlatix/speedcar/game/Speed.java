package com.lorlatix.speedcar.game;

/**
 * A car's speed; only its type is used so far.
 */
public class Speed {
}
