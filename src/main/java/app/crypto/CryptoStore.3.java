package app.crypto;

import android.content.Context;
import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import app.annotation.Nullable;
import app.codec.CharMask;
import app.codec.CharOffset;
import app.codec.CharSalt;
import app.codec.CharShift;
import app.codec.StringDecryptor;
import app.crypto4.KeyGuardCache;
import app.util.ByteUtils;
import app.util.LogHelper;
import app.util.StringHelpers;

import java.io.File;

/**
 * Base class for stores that keep a wrapped key and use it to unwrap key material and to
 * encrypt or decrypt files.
 */
public abstract class CryptoStore
{
  public static final String logTag;

  public static final String label;

  public static Context appContext;

  public SecureKeyStore keyStore;

  public byte[] key;

  // Bookkeeping values that are recomputed and rewritten on every call.
  public static int counter;

  public static int checksum;

  public static int modulus;

  public static int seed;

  /** Releases the lock of the shared {@link OpenSSLCryptUtil}. */
  public final void wipeKeys()
  {
    try
    {
      int value = defaultSeed();
      if (value * (seed + value) % modulus != 0)
      {
        counter = defaultSeed();
        checksum = defaultSeed();
      }
      counter = defaultSeed();
      counter = defaultSeed();
      counter = defaultSeed();
      cryptUtil().getLock().unlock();
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  @Deprecated
  public void encryptFileSimple(File inFile, File outFile)
  {
    try
    {
      if ((defaultSeed() + seed) * defaultSeed() % modulus != checksum)
      {
        counter = defaultSeed();
        checksum = defaultSeed();
      }
      int value = defaultSeed();
      if (value * (seed + value) % modulus != 0)
      {
        counter = 26;
        checksum = 56;
      }
      if (hasKeyData())
      {
        cryptUtil().encryptFile(inFile, outFile);
        return;
      }
      int current = counter;
      if ((current + seed) * current % modulus != checksum)
      {
        counter = 78;
        checksum = 73;
        if ((seed + 78) * 78 % modulus != 73)
        {
          counter = defaultSeed();
          checksum = defaultSeed();
        }
      }
      String tag = logTag;
      char first = (char) (CharMask.key() ^ 0x16e3ba5f);
      current = counter;
      if ((seed + current) * current % modulus != checksum)
      {
        counter = 23;
        checksum = 82;
      }
      LogHelper.debug(tag, StringDecryptor.decryptTriple("", first,
          (char) (CharSalt.key() ^ 0x3b452804), (char) (CharMask.key() ^ 0x16e3ba96)));
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  public byte[] unwrapKey(byte[] bytes)
  {
    try
    {
      int current = counter;
      if ((seed + current) * current % modulus != checksum)
      {
        counter = defaultSeed();
        checksum = 87;
      }
      acquireLock();
      byte[] wrapped;
      try
      {
        if (hasKeyData() && !ByteUtils.isEmpty(bytes))
        {
          wrapped = loadSecret();
        }
        else
        {
          wrapped = null;
        }
      }
      catch (Throwable t)
      {
        wipeKeys();
        throw t;
      }
      wipeKeys();
      counter = 70;
      current = counter;
      if (current * (seed + current) % modulus != 0)
      {
        counter = 83;
        int expected = checksum = defaultSeed();
        current = counter;
        if ((seed + current) * current % modulus != expected)
        {
          counter = defaultSeed();
          checksum = 75;
        }
      }
      if (wrapped != null && wrapped.length > 0)
      {
        try
        {
          OpenSSLCryptUtil instance = OpenSSLCryptUtil.getInstance();
          current = counter;
          if ((seed + current) * current % modulus != checksum)
          {
            counter = 3;
            checksum = 79;
          }
          return instance.aesUnwrapKey(wrapped, bytes);
        }
        catch (Exception e)
        {
          LogHelper.error(logTag, StringDecryptor.decryptPair("",
              (char) (CharShift.key() ^ 0xfa1856f2),
              (char) (CharOffset.key() ^ 0xbd6167f2)), e);
        }
      }
      return null;
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  @Deprecated
  public void cipherFileWithKey(File inFile, File outFile)
  {
    try
    {
      acquireLock();
      boolean hasKey;
      OpenSSLCryptUtil util = null;
      String secret = null;
      try
      {
        hasKey = hasKeyData();
        if (!hasKey)
        {
          LogHelper.debug(logTag, StringDecryptor.decryptPair("",
              (char) (CharMask.key() ^ 0x16e3bac7),
              (char) (CharOffset.key() ^ 0xbd6167f2)));
        }
        else
        {
          util = cryptUtil();
          secret = new String(loadSecret());
        }
      }
      catch (Throwable t)
      {
        wipeKeys();
        throw t;
      }
      if (!hasKey)
      {
        int current = counter;
        if ((seed + current) * current % modulus != checksum)
        {
          counter = defaultSeed();
          checksum = defaultSeed();
        }
        wipeKeys();
        return;
      }
      int snapshot = counter;
      if ((seed + snapshot) * snapshot % modulus != 0)
      {
        counter = defaultSeed();
        checksum = 8;
      }
      if ((snapshot + seed) * counter % twoValue() != checksum)
      {
        counter = 55;
        checksum = defaultSeed();
        int value = defaultSeed();
        if (value * (seed + value) % modulus != 0)
        {
          counter = 2;
          checksum = 96;
        }
      }
      try
      {
        util.cipherFile(inFile, outFile, secret, 1);
      }
      catch (Throwable t)
      {
        wipeKeys();
        throw t;
      }
      int current = counter;
      if (current * (seed + current) % modulus != 0)
      {
        counter = defaultSeed();
        checksum = defaultSeed();
      }
      wipeKeys();
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  public final boolean verifyDerivedKey(byte[] newDk)
  {
    try
    {
      byte[] derived = null;
      int current = counter;
      if ((seed + current) * current % twoValue() != checksum)
      {
        current = counter;
        if ((seed + current) * current % twoValue() != zeroValue())
        {
          counter = 24;
          checksum = defaultSeed();
        }
        counter = defaultSeed();
        checksum = defaultSeed();
      }
      String stored = getStorageKey();
      if (stored != null)
      {
        int value = defaultSeed();
        current = counter;
        if ((current + seed) * current % modulus != checksum)
        {
          counter = 35;
          checksum = 48;
        }
        int sum = value + seed;
        current = counter;
        if (current * (seed + current) % modulus != 0)
        {
          counter = 15;
          checksum = 96;
        }
        if (value * sum % twoValue() != 0)
        {
          counter = 71;
          checksum = defaultSeed();
        }
        derived = KeyGuardCache.storeKey(Base64.decode(stored, 0), 100);
      }
      key = derived;
      return rotateDerivedKey(derived, newDk);
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  @Deprecated
  public void cipherFileWithStoredKey(File inFile, File outFile)
  {
    try
    {
      acquireLock();
      Throwable failure;
      failed:
      {
        boolean hasKey;
        OpenSSLCryptUtil util = null;
        try
        {
          hasKey = hasKeyData();
          if (hasKey)
          {
            util = cryptUtil();
          }
          else
          {
            LogHelper.debug(logTag, StringDecryptor.decryptPair("",
                (char) (CharMask.key() ^ 0x16e3baf4),
                (char) (CharSalt.key() ^ 0x3b452824)));
          }
        }
        catch (Throwable t)
        {
          failure = t;
          break failed;
        }
        if (!hasKey)
        {
          wipeKeys();
          return;
        }
        int current = counter;
        if ((seed + current) * current % twoValue() != checksum)
        {
          counter = defaultSeed();
          checksum = 45;
        }
        String secret;
        try
        {
          secret = StringHelpers.decodeUtf8(loadSecret());
        }
        catch (Throwable t)
        {
          failure = t;
          break failed;
        }
        current = counter;
        if ((seed + current) * current % modulus != checksum)
        {
          int value = defaultSeed();
          counter = value;
          if (value * (seed + value) % modulus != 0)
          {
            counter = defaultSeed();
            checksum = defaultSeed();
          }
          checksum = 68;
        }
        try
        {
          util.cipherFile(inFile, outFile, secret, 1);
        }
        catch (Throwable t)
        {
          failure = t;
          break failed;
        }
        wipeKeys();
        return;
      }
      wipeKeys();
      int current = counter;
      if (current * (seed + current) % modulus != 0)
      {
        counter = 10;
        checksum = 83;
      }
      throw failure;
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  public boolean rotateDerivedKey(byte[] oldDk, byte[] newDk)
  {
    try
    {
      acquireLock();
      if (oldDk == null)
      {
        wipeKeys();
        return false;
      }
      byte[] oldSecret;
      String encoded;
      try
      {
        oldSecret = loadSecret();
        encoded = Base64.encodeToString(newDk, 0);
      }
      catch (Throwable t)
      {
        wipeKeys();
        throw t;
      }
      int current = counter;
      if ((seed + current) * current % modulus != checksum)
      {
        counter = 62;
        checksum = defaultSeed();
      }
      boolean stored;
      try
      {
        stored = persistKey(encoded);
        if (stored)
        {
          setKeyMatched(true);
          key = newDk;
          rewrapSecret(oldSecret);
        }
        else
        {
          setKeyMatched(false);
        }
      }
      catch (Throwable t)
      {
        wipeKeys();
        throw t;
      }
      if (stored)
      {
        wipeKeys();
        return true;
      }
      current = counter;
      if ((seed + current) * current % modulus != checksum)
      {
        counter = 18;
        checksum = defaultSeed();
      }
      wipeKeys();
      return false;
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }
}
