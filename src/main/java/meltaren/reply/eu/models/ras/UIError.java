/*
 * Six UI error states, NONE through RETRYING, carrying no data.
 */
package meltaren.reply.eu.models.ras;

public enum UIError {

  NONE,

  GENERAL_ERROR,

  CONNECTION_ERROR,

  SOCKET_ALREADY_OPEN,

  PARSING_RESPONSE,

  RETRYING
}
