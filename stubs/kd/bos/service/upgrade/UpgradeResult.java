// Stand-in for the Cosmic platform's UpgradeResult.
package kd.bos.service.upgrade;

public class UpgradeResult {
}
