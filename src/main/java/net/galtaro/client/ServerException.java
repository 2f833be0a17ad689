package net.galtaro.client;

/**
 * The server failed (a 500): the user is told to try again later.
 */
public class ServerException extends Exception {
}
