/*
 * Dagger provider for TaskQueryBuilderFactory; create returns one shared provider instance, and
 * each get builds a new factory.
 */
package app.query;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TaskQueryBuilderFactoryProvider implements Factory<TaskQueryBuilderFactory> {
  @Override
  public TaskQueryBuilderFactory get() {
    return newTaskQueryBuilderFactory();
  }

  public static TaskQueryBuilderFactoryProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static TaskQueryBuilderFactory newTaskQueryBuilderFactory() {
    return new TaskQueryBuilderFactory();
  }

  public static final class InstanceHolder {
    public static final TaskQueryBuilderFactoryProvider INSTANCE = new TaskQueryBuilderFactoryProvider();
  }
}
