package com.lormevio.solrodor.receiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Поддержка регистрации Интент фильтров
 */
public abstract class BaseReceiver extends BroadcastReceiver {
  public IntentFilter intentFilter;

  /**
   * Возвращает интент-фильтр зарегистрированного действия
   *
   * @return {@link IntentFilter} зарегистрированого действия
   */
  public IntentFilter getIntentFilter() {
    // Built lazily once and cached, so every registration reuses the same filter instance.
    if (intentFilter == null) {
      intentFilter = createIntentFilter();
    }
    return intentFilter;
  }

  /**
   * Создание фильтра для широковещательных сообщений
   *
   * @return ready-to-use filter for broadcasts
   */
  public abstract IntentFilter createIntentFilter();

  /**
   * Registration goes through the given helper rather than a Context.
   */
  public void register(LocalBroadcastManager broadcastHelper) {
    broadcastHelper.registerReceiver(this, getIntentFilter());
  }

  public void unregister(LocalBroadcastManager broadcastHelper) {
    broadcastHelper.unregisterReceiver(this);
  }
}
