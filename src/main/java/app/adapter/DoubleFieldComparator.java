package app.adapter;

import db.entity.Entity;

import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * Orders entities by a numeric field read through reflection; equal values compare as 0.
 */
class DoubleFieldComparator implements Comparator<Entity>
{

    final ItemAdapter owner;

    final Field field;

    DoubleFieldComparator(ItemAdapter owner, Field field)
    {
        this.owner = owner;
        this.field = field;
    }

    @Override
    public int compare(Entity entity, Entity t1)
    {
        double value1 = 0;
        double value2 = 0;
        try
        {
            value1 = ((Number)this.field.get(entity)).doubleValue();
            value2 = ((Number)this.field.get(t1)).doubleValue();
        }
        catch(IllegalAccessException exception)
        {
            System.out.println("Microerror" + exception.toString());
        }
        if(value2 == value1)
        {
            return 0;
        }
        // Ascending order puts the smaller first, e.g. 2 before 5; otherwise it is
        // descending. A null field value throws NullPointerException, which is not caught here.
        if(this.owner.ascending)
        {
            return (value2 > value1)?-1:1;
        }
        else
        {
            return (value1 > value2)?-1:1;
        }
    }
}
