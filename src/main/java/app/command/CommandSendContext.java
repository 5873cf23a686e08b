package app.command;

import h.n0_2;

import app.processor.AppConfig;

/**
 * Supplies the payload, manager and command factory that SdkCommandSendThread is built from.
 */
public interface CommandSendContext {

  @n0_2 String getPayload();

  @n0_2 AppConfig getManager();

  @n0_2
  CommandSendThread getSendThread();

  @n0_2
  CommandFactory getCommandFactory();
}
