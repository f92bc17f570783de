/*
 * Implemented by the ForwardTo classes, each writing the list into one repository field.
 */
package callback;

import java.util.List;

import model.AppItem;

/**
 * Receives the list a repository fetch task loaded, on the main thread.
 */
public interface ResultListener {
    void onResult(List<AppItem> list);
}
