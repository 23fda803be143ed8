package com.beldarex.perfil.model;

/**
 * One sticker category: its thumbnail drawable and how many stickers its asset folder holds.
 */
public class StickerItem {
    /**
     * A drawable resource id.
     */
    public final int thumbnail;
    /**
     * The folder holds 0.png to (count - 1).png.
     */
    public final int count;

    public StickerItem(int thumbnail, int count) {
        this.thumbnail = thumbnail;
        this.count = count;
    }
}
