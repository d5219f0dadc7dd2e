/*
 * Checks that a value is non-null, then returns a new KotlinNothingValueException for the caller
 * to throw, without throwing it here.
 */
package app.callbacks;

import java.util.Objects;

import kotlin.KotlinNothingValueException;

public final class ViewTypeErrors {
    public static KotlinNothingValueException nothingValueException(Object value) {
        Objects.requireNonNull(value);
        return new KotlinNothingValueException();
    }
}
