/*
 * Builds explicit intents for a given SyncService subclass and passes each one to the service
 * starter taken from ObjectGraphController's graph. Each static method sets one action string and
 * between zero and two extras: a server id, an item or folder id, or a folder class ordinal. The
 * methods only queue work, and the receiving service decides what each action does. Stopping is
 * sent the same way as any other command: an intent with the stop action goes through the starter.
 */
package com.lormevio.solrodor.service.sync;

import android.content.Context;
import android.content.Intent;

import com.lormevio.solrodor.model.FolderClass;

import timber.log.Timber;

import solrodor.di.ObjectGraphController;

/**
 * The action and extra-key constants are the contract with the receiving service. The methods
 * below write the same strings as literals instead of using these fields, so any change here must
 * be repeated in them.
 */
public class SyncCommand {
   /**
    * Every action shares one prefix and differs only in its suffix. The receiver tells commands
    * apart by the full string, so the constant and the literal must match exactly.
    */
   public static final String ACTION_SYNC = "com.lanrilor.notebook.ews.EWSService.ACTION_SYNC";
   public static final String ACTION_SYNC_FOLDER = "com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_FOLDER";
   public static final String ACTION_SYNC_ITEM = "com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_ITEM";
   public static final String ACTION_SYNC_ALL = "com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_ALL";
   public static final String ACTION_STOP_EWS = "com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_STOP_EWS";
   public static final String ACTION_REMOVE_EWS = "com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_REMOVE_EWS";
   public static final String ACTION_CLEAR_LOCKED = "com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_CLEAR_LOCKED";
   /**
    * Extra keys. ID holds either a folder id or an item id; the action decides which one.
    */
   public static final String ID = "ID";
   public static final String FOLDER_CLASS = "FOLDER_CLASS";
   public static final String SYNC_SERVER_ID = "SYNC_SERVER_ID";

   /**
    * Sends the clear-locked action for one server, with the server id stored under SYNC_SERVER_ID
    * as a long.
    */
   public static void clearLockedStatus(Class<? extends SyncService> serviceClass, Context context, long serverId) {
      Timber.tag("EWSBaseService").d("clearLockedStatus");
      Intent intent = new Intent(context, serviceClass);
      intent.putExtra("SYNC_SERVER_ID", serverId);
      intent.setAction("com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_CLEAR_LOCKED");
      ObjectGraphController.getGraph().getServiceStarter().start(context, intent);
   }

   /**
    * Sends the remove action with the server id. Despite the method's name, the intent only
    * carries a server id.
    */
   public static void deleteNotebook(Class<? extends SyncService> serviceClass, Context context, long serverId) {
      Timber.tag("EWSBaseService").d("deleteNotebook");
      Intent intent = new Intent(context, serviceClass);
      intent.setAction("com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_REMOVE_EWS");
      intent.putExtra("SYNC_SERVER_ID", serverId);
      ObjectGraphController.getGraph().getServiceStarter().start(context, intent);
   }

   /**
    * The folder id goes under ID, the same key that startSyncItem uses for an item id.
    */
   public static void startSyncFolder(Class<? extends SyncService> serviceClass, Context context, long folderId) {
      Intent intent = new Intent(context, serviceClass);
      intent.setAction("com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_FOLDER");
      intent.putExtra("ID", folderId);
      ObjectGraphController.getGraph().getServiceStarter().start(context, intent);
   }

   /**
    * The folder class is sent as its enum ordinal, an int, so the receiver must map it back
    * through FolderClass's declaration order. Reordering those constants changes the meaning of
    * intents already queued. A null folderClass throws before anything is sent.
    */
   public static void startSyncItem(Class<? extends SyncService> serviceClass, FolderClass folderClass, Context context, long itemId) {
      Timber.tag("EWSBaseService").d("startSyncItem");
      Intent intent = new Intent(context, serviceClass);
      intent.setAction("com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_ITEM");
      intent.putExtra("ID", itemId);
      intent.putExtra("FOLDER_CLASS", folderClass.ordinal());
      ObjectGraphController.getGraph().getServiceStarter().start(context, intent);
   }

   /**
    * Requests a full sync of one server, identified by the SYNC_SERVER_ID long extra.
    */
   public static void startSyncServer(Class<? extends SyncService> serviceClass, Context context, long serverId) {
      Timber.tag("Sync").d("startSyncServer");
      Intent intent = new Intent(context, serviceClass);
      intent.setAction("com.lanrilor.notebook.ews.EWSService.ACTION_SYNC");
      intent.putExtra("SYNC_SERVER_ID", serverId);
      ObjectGraphController.getGraph().getServiceStarter().start(context, intent);
   }

   /**
    * Sends no extras. The stop request goes through the starter like any other command, so the
    * service receives it as a new start.
    */
   public static void stopService(Class<? extends SyncService> serviceClass, Context context) {
      Timber.tag("Sync").d("stopService");
      Intent intent = new Intent(context, serviceClass);
      intent.setAction("com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_STOP_EWS");
      ObjectGraphController.getGraph().getServiceStarter().start(context, intent);
   }
}
