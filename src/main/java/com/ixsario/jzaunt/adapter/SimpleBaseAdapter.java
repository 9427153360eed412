/*
 * Keeps a Context and a list of items for a BaseAdapter. Subclasses override getView and read
 * context and allList directly. Each mutator changes the list and then calls notifyDataSetChanged
 * so that the attached list view redraws.
 */
package com.ixsario.jzaunt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimpleBaseAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> allList=new ArrayList<>();

    public SimpleBaseAdapter(Context context,List<T> data) {
        this.context = context;
        // The caller's list is kept by reference, so addList and deletItem change that same list.
        this.allList =data;
    }

    public List<T> getAllList() {
        return allList;
    }

    public void addAll(List<T> lists){
        // Replaces the held list instead of appending to it, so the earlier items leave the
        // adapter.
        this.allList=lists;
        notifyDataSetChanged();
    }

    public void addList(List<T> list){
        // Appends in place, so the held list must allow addAll.
        allList.addAll(list);
        notifyDataSetChanged();
    }

    public void deletItem(int location){
        // List.remove throws IndexOutOfBoundsException when location is outside 0 to size minus 1.
        allList.remove(location);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return allList.size();
    }

    @Override
    public T getItem(int i) {
        return allList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id follows the position and not the item.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }
}
