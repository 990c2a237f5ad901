// Stand-in for the Cosmic platform's QueryServiceHelper: entity x is table t_x, property p is column f + p without dots.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {
    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        String[] properties = selectFields.split(",");
        StringBuilder sql = new StringBuilder("select ").append(Arrays.stream(properties).map(QueryServiceHelper::column).collect(Collectors.joining(",")))
                .append(" from t_").append(entityName).append(" where 1 = 1");
        List<Object> params = new ArrayList<>();
        for (QFilter filter : filters) {
            sql.append(" and ").append(column(filter.property));
            if (filter.value instanceof Collection) {
                Collection<?> values = (Collection<?>) filter.value;
                sql.append(" in (").append(String.join(",", Collections.nCopies(values.size(), "?"))).append(")");
                params.addAll(values);
            } else {
                sql.append(' ').append(filter.cp).append(" ?");
                params.add(filter.value);
            }
        }
        return DB.query(DBRoute.of("sit"), sql.toString(), params.toArray(), resultSet -> {
            DynamicObjectCollection rows = new DynamicObjectCollection();
            while (resultSet.next()) {
                DynamicObject row = new DynamicObject();
                for (int i = 0; i < properties.length; i++) {
                    row.set(properties[i], resultSet.getObject(i + 1));
                }
                rows.add(row);
            }
            return rows;
        });
    }

    private static String column(String property) {
        return "f" + property.replace(".", "");
    }
}
