/*
 * Subclass of ListBase that declares no members of its own.
 */
package app.collections;

import app.style.ListBase;

public class IterableBase extends ListBase {
}
