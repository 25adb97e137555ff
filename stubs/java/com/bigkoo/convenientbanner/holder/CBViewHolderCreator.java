/* Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo.convenientbanner), which no registry here serves. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    /** A new Holder for one page. */
    Object createHolder();
}
