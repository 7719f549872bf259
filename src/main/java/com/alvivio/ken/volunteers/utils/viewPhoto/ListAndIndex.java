/*
 * A serializable pair of a URL list and a position; the list object itself must also be
 * serializable for the intent extra to work.
 */
package com.alvivio.ken.volunteers.utils.viewPhoto;

import java.io.Serializable;
import java.util.List;

/**
 * 图片列表和当前位置，在 Activity 之间传递
 */
public class ListAndIndex implements Serializable {

    public List<String> list;
    public int i;

    public ListAndIndex(List<String> list, int i) {
        this.list = list;
        this.i = i;
    }
}
