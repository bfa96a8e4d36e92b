/*
 * Answers data binding lookups for this module. Layout ids go through layoutIds and tag strings
 * through InnerLegacyLookUp.sKeys, and both are created empty, so every lookup here ends in null
 * or 0. The listed library mappers supply the actual bindings.
 */
package com.evlarix.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

/**
 * Binding mapper for this module. Its own layout table is empty, so real bindings come from the
 * mappers returned by collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, and the checks below treat anything not above
   * 0 as not found.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evlarix.base.DataBinderMapperImpl());
    result.add(new com.evlarix.video.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.huantansheng.easyphotos.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A matched layout needs a tagged root view, and a view without a tag throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root view to read a tag from, so this returns before views[0]
    // is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLegacyLookUp.sKeys.get(tag);
    // Unboxes only when the key is present, so an unknown tag gives 0 instead of failing on a null
    // Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no layout variables.
    return null;
  }

  /**
   * Holds the tag-to-layout-id table that getLayoutId reads. It is created with capacity 0 and
   * nothing here fills it.
   */
  public static class InnerLegacyLookUp {
    public static final HashMap<String,Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
