package net.galtaro.model;

import java.io.Serializable;

/**
 * An entry of an office's "types" list. Nothing reads its content, so it declares no fields. It
 * must be Serializable because MainOfficeModel is.
 */
public class OfficeType implements Serializable {
}
