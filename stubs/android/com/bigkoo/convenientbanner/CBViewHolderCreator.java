/*
 * Part of the replacement for ConvenientBanner (com.bigkoo.convenientbanner, not served by any
 * registry): makes one page holder for each page the banner shows.
 */
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
