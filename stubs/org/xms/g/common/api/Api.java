// Stand-in for the generated wrapper org.xms.g.common.api.Api: a vendor service API, used only as a type.
package org.xms.g.common.api;

public class Api {
}
