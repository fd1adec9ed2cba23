package com.custom.banner.holder;

/**
 * Hands the banner a fresh CustomViewHolder for every page it builds.
 */
public interface CustomHolderCreator<VH extends CustomViewHolder> {

    VH createViewHolder();
}
