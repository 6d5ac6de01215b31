package com.syvatia.is;

/**
 * <p>Description: 用户组, id 为组的DN</p>
 */
public interface Group {
    /**
     * ClientExample prints getId beside getName for each group.
     */
    String getId();

    String getName();
}
