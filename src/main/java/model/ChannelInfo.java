/*
 * Plain serializable record of a channel's identifiers, name, links and description, with public
 * mutable fields and no validation.
 */
package model;

import java.io.Serializable;

public final class ChannelInfo implements Serializable {
  /**
   * id
   **/
  public String id;
  /**
   * name
   **/
  public String name;
  /**
   * url
   **/
  public String url;
  /**
   * icon
   **/
  public String icon;
  /**
   * channelId
   **/
  public String channelId;

  /**
   * description
   **/
  public String description;

  @Override
  public String toString() {
    // The text lists id, name, channelId, url and icon, but not description; null fields print as
    // "null".
    StringBuilder builder = new StringBuilder();
    builder.append("[");
    builder.append("id=").append(id).append(", ");
    builder.append("name=").append(name).append(", ");
    builder.append("channelId=").append(channelId).append(", ");
    builder.append("url=").append(url).append(", ");
    builder.append("icon=").append(icon).append("]");
    return builder.toString();
  }
}
