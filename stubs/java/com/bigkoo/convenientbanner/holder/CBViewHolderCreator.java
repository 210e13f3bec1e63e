// Small stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner), which no registry
// serves, with only the members this app calls.
package com.bigkoo.convenientbanner.holder;

/** 每一页调一次 createHolder，返回的对象要实现 {@link Holder}。 */
public interface CBViewHolderCreator<VH> {
    VH createHolder();
}
