/*
 * Stand-in for the Matisse image picker (see Matisse.java): names the engine that would load its
 * thumbnails; the platform picker that the stand-in opens loads its own.
 */
package com.zhihu.matisse.engine.impl;

public class PicassoEngine {
}
