/*
 * Builds shared RxJava schedulers once, when this class is first loaded. Each holder is a nested
 * class whose INSTANCE is created only when that holder is first touched, so the static block
 * creates and checks the new-thread, single, IO and computation schedulers in that order. Any null
 * or thrown failure goes through ExceptionHelper.wrapOrThrow and leaves the static block, so
 * loading this class fails and none of its fields become available.
 */
package rx.schedulers;

import java.util.Objects;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

/**
 * Holds the shared {@code Scheduler} instances.
 */
public final class Schedulers {

  /**
   * Typed as the general Scheduler, unlike the other two fields, so callers here see only the
   * Scheduler API.
   */
  public static final Scheduler IO;
  public static final ComputationScheduler COMPUTATION;
  public static final SingleScheduler SINGLE;

  static {
    try {
      // The new-thread instance is built and null-checked here but not stored on this class; it
      // stays reachable through NewThreadHolder.INSTANCE.
      Objects.requireNonNull(NewThreadHolder.INSTANCE, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
    SingleScheduler single;
    try {
      single = SingleHolder.INSTANCE;
      Objects.requireNonNull(single, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
    SINGLE = single;
    IoScheduler io;
    try {
      io = IoHolder.INSTANCE;
      Objects.requireNonNull(io, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
    IO = io;
    ComputationScheduler computation;
    try {
      computation = ComputationHolder.INSTANCE;
      Objects.requireNonNull(computation, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
    COMPUTATION = computation;
  }

  /**
   * Each holder's INSTANCE is built by the JVM's class initialization, which runs once even when
   * several threads touch the holder first.
   */
  public static final class NewThreadHolder {
    public static final NewThreadScheduler INSTANCE = new NewThreadScheduler();
  }

  public static final class SingleHolder {
    public static final SingleScheduler INSTANCE = new SingleScheduler();
  }

  public static final class IoHolder {
    public static final IoScheduler INSTANCE = new IoScheduler();
  }

  public static final class ComputationHolder {
    public static final ComputationScheduler INSTANCE = new ComputationScheduler();
  }
}
