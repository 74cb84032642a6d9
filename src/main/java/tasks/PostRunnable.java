package tasks;

import app.detail.SelectFragment;

/**
 * Work a page posts to its views' message queue, picked by kind.
 */
public final class PostRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public PostRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The select page: the left panel takes the first focus.
            case 16:
                ((SelectFragment) owner).leftRoot.requestFocus();
                break;
        }
    }
}
