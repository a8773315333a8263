// Stand-in for IndexBar's sticky-header item (com.mcxtzhang.indexlib.suspension.ISuspensionInterface).
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();
}
