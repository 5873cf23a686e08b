/*
 * Finds value adapters for reflected members and applies them to values. The constructor picks one
 * registry from the manager type, and that registry resolves adapters by package, owning class and
 * value class. A separate cache serves adapters named directly by an AdapterBinding annotation.
 * The two marshal methods differ only in how they find the adapter, and both return the input
 * untouched when the adapter's marshaler type is Object.
 */
package com.fenrobex.android.jaxb.library.adapters;

import jaxb.adapter.ValueAdapter;

import reflect.member.FieldAccessor;
import reflect.member.MemberAccessor;

import app.meta.AdapterBinding;

import jaxb.adapter.AdapterCache;
import jaxb.adapter.AdapterRegistry;
import jaxb.adapter.ClassAdapterRegistry;
import jaxb.adapter.PackageAdapterRegistry;

public class AdaptersManager {

  public enum ManagerType{
    PARSER,
    COMPOSER;
  }

  public AdapterRegistry converter;
  public AdapterCache typeAdapters = new AdapterCache();

  /**
   * PARSER selects ClassAdapterRegistry and COMPOSER selects PackageAdapterRegistry; a null type
   * leaves converter null, so the lookup methods need one of the two types.
   */
  public AdaptersManager(ManagerType type){
    if(type == ManagerType.PARSER){
      converter = new ClassAdapterRegistry();
    } else if(type == ManagerType.COMPOSER){
      converter = new PackageAdapterRegistry();
    }
  }

  public ValueAdapter getMarshaler(Package pkg, Class parentClass, Class valueClass) {
    // The triple is registered before the lookup on every call, including repeated calls for the
    // same triple.
    converter.register(pkg, parentClass, valueClass);
    return converter.findAdapter(pkg, parentClass, valueClass);
  }

  public ValueAdapter resolveAdapter(MemberAccessor member) {
    ValueAdapter adapter;
    // An AdapterBinding on the member takes precedence: its value picks the adapter from the
    // cache, and the registry is neither consulted nor updated.
    if (member.isAnnotationPresent(AdapterBinding.class)) {
      AdapterBinding adapterClass = member.getAnnotation(AdapterBinding.class);
      adapter = this.typeAdapters.getAdapter(adapterClass.value());
    } else {
      Package p = member.getOwnerPackage();
      Class targetClass = member.getOwnerClass();
      Class valueClass = member.getInputType();
      this.converter.register(p, targetClass, valueClass);
      adapter = this.converter.findAdapter(p, targetClass, valueClass);
    }
    return adapter;
  }

  // generic method (without annotation)
  public Object marshalFor(Object inputValue, Package pkg, Class<?> valueClass, Class<?> parentClass) throws AdapterException {
    Object result = inputValue;
    // The arguments are reordered here because getMarshaler takes the package, then the parent
    // class, then the value class.
    ValueAdapter adapter = this.getMarshaler(pkg, parentClass, valueClass);
    Class adaptedClass = ValueAdapter.getMarshalerType(adapter);
    // When the adapter's marshaler type is Object, marshal is skipped and the input value is
    // returned as given.
    if (!Object.class.equals(adaptedClass)) {
      // handle adapter
      result = ValueAdapter.marshal(adapter, inputValue);
    }
    return result;
  }

  // resolves the adapter from the field's annotation or type
  public Object marshalAnnotated(Object inputValue, FieldAccessor field) throws AdapterException {
    Object result = inputValue;
    // Unlike marshalFor, this goes through resolveAdapter, so an AdapterBinding on the field
    // overrides the type-based lookup.
    ValueAdapter adapter = resolveAdapter(field);
    Class adaptedType = ValueAdapter.getMarshalerType(adapter);
    if (!Object.class.equals(adaptedType)) {
      // handle adapter
      result = ValueAdapter.marshal(adapter, inputValue);
    }

    return result;
}

}
