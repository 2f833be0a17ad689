// Stand-in for the marketing-cloud SDK (marketing push, a host service): a module of the SDK.
package com.salesforce.marketingcloud.sfmcsdk.modules;

public interface ModuleInterface {
}
