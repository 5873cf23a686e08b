/*
 * Dagger factory that builds a NotebookDatabase from seven providers. get() pulls one value from
 * each provider, in declaration order, and passes them straight to the NotebookDatabase
 * constructor. The singleton scope marker is metadata for the generated component; this class
 * itself holds no instance, so every direct get() call builds a new database object.
 */
package app.data;

import android.content.Context;

import com.cyneren.gd.factories.DbFactory;

import app.sync2.ItemSyncDispatcher;

import javax.inject.Provider;

import app.query.NoteQueryBuilderFactory;
import app.query.TaskQueryBuilderFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.attachment3.AttachmentFileProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DatabaseServiceFactory implements Factory<NotebookDatabase> {
  public final Provider<Context> contextProvider;

  public final Provider<DbFactory> dbFactoryProvider;

  /**
   * Several field names don't match their types: this one holds the ItemSyncDispatcher, and
   * syncProvider and queueProvider hold the two query builder factories. Wiring follows the types
   * and argument positions, not the names.
   */
  public final Provider<ItemSyncDispatcher> prefsProvider;

  public final Provider<FileCleaner> fileCleanerProvider;

  public final Provider<NoteQueryBuilderFactory> syncProvider;

  public final Provider<TaskQueryBuilderFactory> queueProvider;

  public final Provider<AttachmentFileProvider> storageProvider;

  public DatabaseServiceFactory(
      Provider<Context> contextProvider,
      Provider<DbFactory> dbFactoryProvider,
      Provider<ItemSyncDispatcher> prefsProvider,
      Provider<FileCleaner> fileCleanerProvider,
      Provider<NoteQueryBuilderFactory> syncProvider,
      Provider<TaskQueryBuilderFactory> queueProvider,
      Provider<AttachmentFileProvider> storageProvider) {
    this.contextProvider = contextProvider;
    this.dbFactoryProvider = dbFactoryProvider;
    this.prefsProvider = prefsProvider;
    this.fileCleanerProvider = fileCleanerProvider;
    this.syncProvider = syncProvider;
    this.queueProvider = queueProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public NotebookDatabase get() {
    // Each provider is asked once per call, so unscoped dependencies yield fresh instances for
    // each NotebookDatabase built here.
    return newInstance(contextProvider.get(), dbFactoryProvider.get(), prefsProvider.get(), fileCleanerProvider.get(), syncProvider.get(), queueProvider.get(), storageProvider.get());
  }

  public static DatabaseServiceFactory create(
      Provider<Context> contextProvider,
      Provider<DbFactory> dbFactoryProvider,
      Provider<ItemSyncDispatcher> prefsProvider,
      Provider<FileCleaner> fileCleanerProvider,
      Provider<NoteQueryBuilderFactory> syncProvider,
      Provider<TaskQueryBuilderFactory> queueProvider,
      Provider<AttachmentFileProvider> storageProvider) {
    return new DatabaseServiceFactory(contextProvider, dbFactoryProvider, prefsProvider, fileCleanerProvider, syncProvider, queueProvider, storageProvider);
  }

  /**
   * Static entry for callers whose dependencies are already resolved; get() delegates here, so
   * both paths construct the database the same way.
   */
  public static NotebookDatabase newInstance(Context context, DbFactory dbFactory,
      ItemSyncDispatcher prefs, FileCleaner fileCleaner, NoteQueryBuilderFactory sync,
      TaskQueryBuilderFactory queue, AttachmentFileProvider storage) {
    return new NotebookDatabase(context, dbFactory, prefs, fileCleaner, sync, queue, storage);
  }
}
