package net.galtaro;

public final class BuildConfig {
}
