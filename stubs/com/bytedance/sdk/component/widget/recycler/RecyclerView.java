// Stand-in for the CSJ SDK's internal list view com.bytedance.sdk.component.widget.recycler.RecyclerView:
// p() is its debug label, empty here.
package com.bytedance.sdk.component.widget.recycler;

public class RecyclerView {
    public String p() {
        return "";
    }
}
