package edu.ralnono.cse.lol;

/**
 * The level chooser's settings; the game's own rider choice scene replaces the chooser, so none
 * are read.
 */
public abstract class ChooserConfiguration {
}
