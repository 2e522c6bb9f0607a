/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.cyteza.android.cyteza.core.event;

public class UpdatePersonInfo {
}
