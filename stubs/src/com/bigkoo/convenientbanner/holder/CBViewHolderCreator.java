// Stand-in for the ConvenientBanner library (not served): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder<?>> {

    H createHolder();
}
