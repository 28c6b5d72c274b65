/*
 * Holds compiled XML resource IDs; Resources.getXml returns an XmlResourceParser that the caller
 * must close.
 */
package se.ixvalor.coop;

public final class R$xml {
  public static int attributions = 2132148224;

  public static int full_backup_rules = 2132148226;

  public static int network_security_config = 2132148229;

  private R$xml() {}
}
