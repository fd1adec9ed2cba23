/*
 * Pairs a count with an isBuy flag; both are set once through the constructor.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.data;

public class FuliData {
    //数量
    public int count;
    //证明已购买过
    public boolean isBuy;
    public FuliData(int count,boolean isBuy){
        this.count = count;
        this.isBuy = isBuy;
    }
}
