/*
 * Maps object keys to int values in an open-addressing hash table of 1 << capacityBits slots. A
 * null key is stored as UniqueTag.NULL_VALUE and turned back into null on the way out. Removed
 * keys become DELETED so that probe chains stay intact. indexOf, ensureIndex and insertNew share
 * one multiplicative start slot and one probeStep, and rehash rebuilds the table when slots run
 * out.
 */
package org.mozilla.javascript;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import app.config.ExtendedConfiguration;

public class ObjToIntMap implements Serializable {
  public static final boolean DEBUG = false;
  
  public static class MapIterator {
    public int remaining;
    
    public Object[] keys;
    
    public int[] values;
    
    public int index;
    
    public ObjToIntMap map;
    
    public MapIterator(ObjToIntMap map) {
      this.map = map;
    }
    
    public Object getKey() {
      Object object = this.keys[this.index];
      return (object == UniqueTag.NULL_VALUE) ? null : object;
    }
    
    public final void reset(Object[] keys, int[] values, int count) {
      this.keys = keys;
      this.values = values;
      this.index = -1;
      this.remaining = count;
    }
    
    /**
     * Skips null and DELETED slots to reach the next live key. remaining > 0 guarantees that such
     * a slot lies ahead. At 0 it switches to the done state, -1.
     */
    public void advance() {
      if (this.remaining == -1)
        ExtendedConfiguration.reportBug(); 
      if (this.remaining != 0) {
        this.index++;
        Object object;
        while ((object = this.keys[this.index]) == null || object == ObjToIntMap.getDeleted()) {
          this.index++;
        } 
        this.remaining--;
      } else {
        this.remaining = -1;
        this.index = -1;
      } 
    }
    
    /**
     * Must be called before getKey or getValue. On an empty map it goes straight to done.
     */
    public void start() {
      this.map.fillIterator(this);
      advance();
    }
    
    public boolean done() {
      return (this.remaining < 0);
    }
    
    public int getValue() {
      return this.values[this.index];
    }
    
    public void setValue(int value) {
      this.values[this.index] = value;
    }
  }
  
  public transient Object[] keys;
  
  // First half holds the values, second half the hash codes of the keys
  public transient int[] values;
  
  public static final Object DELETED = new Object();
  
  /**
   * The high capacityBits bits of hash times this value select the start slot. indexOf,
   * ensureIndex and insertNew write it out literally.
   */
  public static final int HASH_MULTIPLIER = -1640531527;
  
  /**
   * Counts non-null slots, DELETED ones included, and drives growth. size counts live keys only.
   */
  public transient int occupied;
  
  public int size;
  
  public int capacityBits;
  
  public static final long serialVersionUID = -1542220580748809402L;
  
  public ObjToIntMap() {
    this(4);
  }
  
  /**
   * Scales the request by 4/3 to stay under the 3/4 load limit, then picks the smallest power of
   * two, at least 4, that covers it. For example, 10 gives 13, so capacityBits becomes 4. The
   * arrays are allocated on the first insertion.
   */
  public ObjToIntMap(int initialCapacity) {
    if (initialCapacity < 0)
      ExtendedConfiguration.reportBug(); 
    initialCapacity = initialCapacity * 4 / 3;
    int i;
    for (i = 2; 1 << i < initialCapacity; i++);
    this.capacityBits = i;
  }
  
  public int size() {
    return this.size;
  }
  
  public boolean isEmpty() {
    return (this.size == 0);
  }
  
  public boolean has(Object key) {
    byte b = 0;
    if (key == null)
      key = UniqueTag.NULL_VALUE; 
    return (indexOf(key) >= b);
  }
  
  public int get(Object key, int defaultValue) {
    if (key == null)
      key = UniqueTag.NULL_VALUE; 
    int index = indexOf(key);
    if (index >= 0)
      defaultValue = this.values[index]; 
    return defaultValue;
  }
  
  public int getRequired(Object key) {
    int i = 0;
    if (key == null)
      key = UniqueTag.NULL_VALUE; 
    int index = indexOf(key);
    if (index >= 0) {
      i = this.values[index];
    } else {
      ExtendedConfiguration.reportBug();
    } 
    return i;
  }
  
  public void put(Object key, int value) {
    if (key == null)
      key = UniqueTag.NULL_VALUE; 
    int index = ensureIndex(key);
    this.values[index] = value;
  }
  
  // Makes sure the key is present with value 0 and returns the stored key instance
  public Object intern(Object key) {
    boolean nullKey = false;
    if (key == null) {
      nullKey = true;
      key = UniqueTag.NULL_VALUE;
    } 
    int index = ensureIndex(key);
    this.values[index] = 0;
    // Returns the equal instance already stored, which may differ from the key passed in.
    return nullKey ? null : this.keys[index];
  }
  
  /**
   * occupied is not decreased, so tombstones count toward growth until rehash drops them.
   */
  public void delete(Object key) {
    if (key == null)
      key = UniqueTag.NULL_VALUE; 
    int index = indexOf(key);
    if (index >= 0) {
      this.keys[index] = DELETED;
      this.size--;
    } 
  }
  
  public void clear() {
    int i = (this.keys == null) ? 0 : this.keys.length;
    while (i != 0)
      this.keys[--i] = null; 
    this.size = 0;
    this.occupied = 0;
  }
  
  public Object[] keys() {
    Object[] result = new Object[this.size];
    copyKeys(result, 0);
    return result;
  }
  
  public MapIterator iterator() {
    return new MapIterator(this);
  }
  
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
    int i = this.size;
    int b = 0;
    while (i != 0) {
      Object object = this.keys[b];
      if (object != null && object != DELETED) {
        i--;
        out.writeObject(object);
        out.writeInt(this.values[b]);
      } 
      b++;
    } 
  }
  
  /**
   * Hash codes are recomputed because writeObject does not store them. size is zeroed first
   * because insertNew counts it back up.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    int i = this.size;
    if (i != 0) {
      this.size = 0;
      int b = 0;
      int j = 1 << this.capacityBits;
      this.keys = new Object[j];
      this.values = new int[j * 2];
      while (b != i) {
        Object object = in.readObject();
        int k = insertNew(object, object.hashCode());
        this.values[k] = in.readInt();
        b++;
      } 
    } 
  }
  
  /**
   * Probes from the start slot by an odd step until it finds the key or a null slot, passing over
   * DELETED slots. A slot matches by identity, or by an equal cached hash plus equals. The odd
   * step visits every slot of a power-of-two table, and the load limit keeps a slot null, so the
   * loop ends.
   */
  public final int indexOf(Object key) {
    if (this.keys != null) {
      int hash = key.hashCode();
      int product = hash * -1640531527;
      int index = product >>> 32 - this.capacityBits;
      Object current = this.keys[index];
      if (current != null) {
        int tableSize = 1 << this.capacityBits;
        if (current != key && (this.values[tableSize + index] != hash || !current.equals(key))) {
          int mask = tableSize - 1;
          int step = probeStep(product, mask, this.capacityBits);
          Object object;
          do {
            index = index + step & mask;
            object = this.keys[index];
            if (object == null)
              return -1; 
          } while (object != key && (this.values[tableSize + index] != hash || !object.equals(key)));
        } 
        return index;
      } 
    } 
    return -1;
  }
  
  /**
   * The caller writes the value. A new key reuses the first DELETED slot met, with no change to
   * occupied. Otherwise the key takes the null slot unless the table is unallocated or at 3/4
   * occupancy, for example 12 of 16, since 48 >= 48. In that case rehash runs first.
   */
  public final int ensureIndex(Object key) {
    int hash = key.hashCode();
    int freeIndex = -1;
    int index = -1;
    if (this.keys != null) {
      int product = hash * -1640531527;
      index = product >>> 32 - this.capacityBits;
      Object current = this.keys[index];
      if (current != null) {
        int tableSize = 1 << this.capacityBits;
        if (current == key || (this.values[tableSize + index] == hash && current.equals(key)))
          return index; 
        if (current == DELETED)
          freeIndex = index; 
        int mask = tableSize - 1;
        int step = probeStep(product, mask, this.capacityBits);
        while (true) {
          index = index + step & mask;
          Object object = this.keys[index];
          if (object == null)
            break; 
          if (object == key || (this.values[tableSize + index] == hash && object.equals(key)))
            return index; 
          if (object == DELETED && freeIndex < 0)
            freeIndex = index; 
        } 
      } 
    } 
    // No deleted slot to reuse: take the empty slot or grow the table
    if (freeIndex < 0) {
      if (this.keys == null) {
        rehash();
        return insertNew(key, hash);
      } 
      int occupiedCount = this.occupied;
      if (occupiedCount * 4 >= (1 << this.capacityBits) * 3) {
        rehash();
        return insertNew(key, hash);
      } 
      this.occupied = occupiedCount + 1;
      freeIndex = index;
    } 
    this.keys[freeIndex] = key;
    this.values[(1 << this.capacityBits) + freeIndex] = hash;
    this.size++;
    return freeIndex;
  }
  
  /**
   * Stops at the first null slot and ignores DELETED, so it is called only on freshly allocated
   * tables.
   */
  public final int insertNew(Object key, int hash) {
    int i = hash * -1640531527;
    int j = 32 - this.capacityBits;
    j = i >>> j;
    int k = 1 << this.capacityBits;
    if (this.keys[j] != null) {
      int m = k - 1;
      i = probeStep(i, m, this.capacityBits);
      do {
        j = j + i & m;
      } while (this.keys[j] != null);
    } 
    this.keys[j] = key;
    this.values[k + j] = hash;
    this.occupied++;
    this.size++;
    return j;
  }
  
  /**
   * Grows only when live keys are at least half of occupied. Otherwise the table is rebuilt at the
   * same size: with 16 slots, 12 occupied and 5 live, 10 < 12 keeps 16 slots and occupied falls to
   * 5.
   */
  public final void rehash() {
    int i;
    int b;
    Object[] oldKeys = this.keys;
    if (oldKeys != null) {
      int j = this.size;
      if (j * 2 >= this.occupied)
        this.capacityBits++; 
      i = 1 << this.capacityBits;
      int[] oldValues = this.values;
      int k = oldKeys.length;
      this.keys = new Object[i];
      this.values = new int[i * 2];
      b = 0;
      this.size = 0;
      this.occupied = 0;
      while (j != 0) {
        Object object = oldKeys[b];
        if (object != null && object != DELETED) {
          int index = insertNew(object, oldValues[k + b]);
          this.values[index] = oldValues[b];
          j--;
        } 
        b++;
      } 
    } else {
      i = 1 << this.capacityBits;
      this.keys = new Object[i];
      this.values = new int[i * 2];
    } 
  }
  
  public void copyKeys(Object[] array, int offset) {
    int i = this.size;
    int b = 0;
    while (i != 0) {
      Object object = this.keys[b];
      if (object != null && object != DELETED) {
        object = (object == UniqueTag.NULL_VALUE) ? null : object;
        array[offset] = object;
        offset++;
        i--;
      } 
      b++;
    } 
  }
  
  // Odd step derived from the hash bits not used for the start index
  public static int probeStep(int product, int mask, int bits) {
    // Takes the product bits just below the start-slot bits, or the low bits once bits exceeds 16.
    // With bits 3, the shift is 26 and the step is odd, from 1 to 7.
    int shift = 32 - bits * 2;
    if (shift >= 0) {
      product >>>= shift;
    } else {
      mask >>>= -shift;
    } 
    return product & mask | 1;
  }
  
  public static Object getDeleted() {
    return DELETED;
  }
  
  /**
   * Hands over the map's own arrays, not copies.
   */
  public final void fillIterator(MapIterator iterator) {
    iterator.reset(this.keys, this.values, this.size);
  }
}
