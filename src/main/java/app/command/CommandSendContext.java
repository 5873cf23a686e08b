/*
 * Bundles the payload, manager, send thread and factory; SdkCommandSendThread's constructor reads
 * all of them except the send thread.
 */
package app.command;

import androidx.annotation.NonNull;

import app.processor.AppConfig;

public interface CommandSendContext {

  @NonNull String getPayload();

  @NonNull AppConfig getManager();

  @NonNull
  CommandSendThread getSendThread();

  @NonNull
  CommandFactory getCommandFactory();
}
