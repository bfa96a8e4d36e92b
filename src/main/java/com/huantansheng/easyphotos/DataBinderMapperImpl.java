/*
 * Answers data-binding lookups for a module that has no bound layouts, while passing on the shared
 * base-adapters mapper as a dependency. Both maps start empty and nothing here fills them. So
 * `getLayoutId` returns 0 for every tag, and both `getDataBinder` overloads return null.
 */
package com.huantansheng.easyphotos;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout ids to local ids. It is empty here, so `get` returns the default 0 for every
   * layout.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly one dependency, the base-adapters mapper added next.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = viewIdMap.get(layoutId);
    // A zero from the empty map skips the tag check, so the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // An empty or null view array cannot be inspected at index 0, so it yields null before any
    // lookup.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = viewIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // A tag missing from the map gives null, which is reported as layout id 0.
    Integer tmpVal = NameIdMap.nameIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no layout variables.
    return null;
  }

  public static class NameIdMap {
    public static final HashMap<String, Integer> nameIdMap = new HashMap<String, Integer>(0);
  }
}
